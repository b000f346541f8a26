/*
 * Carries one measured speed value with an integer type tag, both mutable.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest

class SpeedModel(var speed : Float, var type : Int)

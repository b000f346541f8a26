/*
 * Pairs an image folder with an animation JSON file name, both mutable.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest

class AnimModel(var folderImage : String, var jsonAnim : String)

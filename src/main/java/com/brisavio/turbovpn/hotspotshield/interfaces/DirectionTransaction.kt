/*
 * Four transition directions taken by the fragment-navigation listener interfaces.
 */
package com.brisavio.turbovpn.hotspotshield.interfaces

enum class DirectionTransaction {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    BOTTOM_TO_TOP,
    TOP_TO_BOTTOM
}

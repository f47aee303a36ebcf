/*
 * Shapes in which a theme can draw its utility buttons.
 */
package com.brilatix.entities.theme

enum class UtilityButtonShapeEntity {
    Rectangle,
    Circle,
    Grid
}

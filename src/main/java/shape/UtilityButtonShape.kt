package shape

import com.brilatix.entities.theme.UtilityButtonShapeEntity

/** The theme's shape of the home screen's utility buttons, as the backend names it. */
enum class UtilityButtonShape(val type: String) {
    Rectangle("rectangle"),
    Circle("circle"),
    Grid("grid");

    fun toDomainEntity(): UtilityButtonShapeEntity = UtilityButtonShapeEntity.valueOf(name)
}

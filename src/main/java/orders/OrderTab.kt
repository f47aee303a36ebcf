package orders

/** The order-ahead hub's tabs, by the names the module's tab list uses. */
enum class OrderTab(val tabName: String) {
    PICK_UP_TAB("pick_up"),
    DELIVERY_TAB("delivery"),
    IN_PERSON_TAB("in_person")
}

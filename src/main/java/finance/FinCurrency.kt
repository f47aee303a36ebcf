package finance

/** The currency of a financial operation, as it is written on the wire. */
enum class FinCurrency(val value: String) {
    USD("USD"),
    EUR("EUR"),
    GBP("GBP"),
    CAD("CAD")
}

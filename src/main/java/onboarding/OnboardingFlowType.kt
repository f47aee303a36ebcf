package onboarding

/** How a building introduces mobile access to a user without a card: the switch slides, or straight to the request. */
enum class OnboardingFlowType {
    SWITCH,
    REQUEST_ACCESS
}

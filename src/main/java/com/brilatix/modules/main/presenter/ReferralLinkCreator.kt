package com.brilatix.modules.main.presenter

/** Gives the referral share-sheet step the presenter it tracks and routes through. */
class ReferralLinkCreator(val presenter: MainPresenter)

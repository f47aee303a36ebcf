package com.brilatix.entities.auth

import model.AuthModel

/** A login's answer: the user and the access token. */
typealias AuthEntity = AuthModel

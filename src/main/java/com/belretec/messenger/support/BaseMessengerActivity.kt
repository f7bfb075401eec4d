package com.belretec.messenger.support

import androidx.appcompat.app.AppCompatActivity

/** Base of the messenger SDK's activities. */
abstract class BaseMessengerActivity : AppCompatActivity()

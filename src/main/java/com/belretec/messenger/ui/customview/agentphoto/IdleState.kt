/*
 * Agent state whose offline status background gets the error-color tint.
 */
package com.belretec.messenger.ui.customview.agentphoto

import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView.AgentState

object IdleState : AgentState()

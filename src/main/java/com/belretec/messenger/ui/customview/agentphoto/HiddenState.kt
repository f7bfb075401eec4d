/*
 * Default agent state; render hides both backgrounds and removes the photo padding.
 */
package com.belretec.messenger.ui.customview.agentphoto

import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView.AgentState

object HiddenState : AgentState()

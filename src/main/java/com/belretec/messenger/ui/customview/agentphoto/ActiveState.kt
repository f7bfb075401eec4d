/*
 * Marker agent state whose offline status background shows without a tint.
 */
package com.belretec.messenger.ui.customview.agentphoto

import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView.AgentState

object ActiveState : AgentState()

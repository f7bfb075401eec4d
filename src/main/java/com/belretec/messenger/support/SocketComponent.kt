package com.belretec.messenger.support

class SocketComponent(
    val networkConnection: NetworkConnection,
    val wrappedSocket: ServiceB,
    val messengerVisibilityObserver: MessengerVisibilityObserver,
    val pingComponent: PingComponent,
    val dispatchers: CoroutineDispatchers
) : SocketComponent2 {
    /**
     * Starts unverified and closed; closeSocket and verifySession both return the verification
     * state to NOT_VERIFIED.
     */
    val verificationState = Flow2Factory.create(VerificationState.NOT_VERIFIED)
    val connectionState: Flow2<VerificationStatus> = Flow2Factory.create(ClosedState)
    var claimState: ClaimState = ClaimState.ANONYMOUS
    /**
     * The supervisor job keeps one failing child from cancelling the other coroutines in this
     * scope.
     */
    val scope: TaskScope = ComposeRenderer.newScope((dispatchers as DefaultDispatchers).dispatcher.plus(JobFactory.newSupervisor()))
    var job: JobState? = null

    override fun observeEvent(eventClass: EventType): EventStream {
        return (wrappedSocket as SocketWrapper).observeEvent(eventClass)
    }

    override suspend fun sendIdentity(authState: AuthState?) {
        // Identity is only sent while connected; any other state is logged and ignored.
        if (connectionState.getValue() !is VerificationStatus.Connected) {
            AppLog.logWithTag("Tried sending identity when not connected!", "SocketComponent")
            return
        }
        // Waits at most 10000 ms for the identity result; a null result means the timeout ran out.
        val identity = Timeouts.runWithTimeout(10000L, SendIdentityTask(this, authState, null))
        // A delayed verification is still pending rather than failed, so the socket stays open in
        // that case.
        if (identity != null || verificationState.getValue() == VerificationState.VERIFICATION_DELAYED) {
            return
        }
        // no identity arrived in time and verification was not delayed
        closeSocket()
    }

    override val isClaimed: Boolean get() = claimState == ClaimState.CLAIMED

    /**
     * Only distinct values are emitted, so repeated identical combined states do not reach
     * collectors.
     */
    override val hasLifecycleState: DataFlow get() = CoroutineUtils.distinctValues(
        FlowUtils.transform(
            MappedStateFlow(createCombinedFlow()),
            StateSelector.INSTANCE
        ))

    /**
     * Marks the connection pending and unverified before the token is posted, so observers never
     * see a stale verified state.
     */
    override suspend fun verifySession(sessionToken: String?) {
        val previousState = connectionState.getValue()
        connectionState.publish(PendingState)
        verificationState.updateState(null, VerificationState.NOT_VERIFIED)
        // A live connection gets a 1000 ms pause before the new token is sent.
        if (previousState is VerificationStatus.Connected) {
            CoroutineUtils.delay(1000)
        }
        val socket = wrappedSocket as SocketWrapper
        socket.post(SessionTokenAction(socket, sessionToken))
    }

    fun createCombinedFlow(): CombinedFlow = CombinedFlow(
        (wrappedSocket as SocketWrapper).state,
        verificationState,
        CombineStates(3, null)
    )

    /**
     * State is published as closed before the close action is posted, then any running job is
     * cancelled.
     */
    override suspend fun closeSocket() {
        connectionState.publish(ClosedState)
        verificationState.updateState(null, VerificationState.NOT_VERIFIED)
        val socket = wrappedSocket as SocketWrapper
        AppLog.log("Close socket")
        socket.post(SocketAction(socket, 1))
        job?.cancel(null)
    }
}

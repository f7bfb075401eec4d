/*
 * A continuation that records a resumed result and re-enters KnowledgeBaseRepository.findArticles
 * with itself as the continuation.
 */
package com.belretec.messenger.support;

public final class SuspendContinuation7 extends ContinuationBase {
    public KnowledgeBaseRepository repository;
    public String key;
    public Object result;
    public int resultState;
    public final KnowledgeBaseRepository this$0;

    public SuspendContinuation7(KnowledgeBaseRepository knowledgeBaseRepository, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = knowledgeBaseRepository;
    }

    @Override // com.belretec.messenger.support.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so 1 becomes
        // 0x80000001.
        this.resultState |= Integer.MIN_VALUE;
        // Re-entry passes null as the first argument and returns whatever findArticles returns.
        return this.this$0.findArticles(null, this);
    }
}

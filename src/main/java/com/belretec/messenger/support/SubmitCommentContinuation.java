/*
 * Continuation state for suspending calls to submitArticleComment on a KnowledgeBaseRepository. It
 * keeps the resumed result and a label, plus collector and step slots, across suspension.
 */
package com.belretec.messenger.support;

public final class SubmitCommentContinuation extends ContinuationBase {
    public KnowledgeBaseRepository currentCollector;
    public StepState currentStep;
    public Object result;
    public int label;
    public final KnowledgeBaseRepository collector;

    public SubmitCommentContinuation(KnowledgeBaseRepository repository, ContinuationBase continuation) {
        super(continuation);
        this.collector = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit set in label flags this re-entry to submitArticleComment, which gets this
        // object as its continuation and null as its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.collector.submitArticleComment(null, this);
    }
}

package com.belretec.messenger.support

/**
 * The knowledge base's articles, categories and reader feedback (KnowledgeBaseRepository).
 */
interface KnowledgeBaseDataSource

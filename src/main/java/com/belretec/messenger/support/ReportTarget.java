package com.belretec.messenger.support;

/** A target that reports go to. */
public interface ReportTarget {
}

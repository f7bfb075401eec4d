/*
 * Wraps an input stream and reports to a MetricRecorder when the first and last bytes arrive and
 * how many bytes were read. Each read or skip sets firstByteTime if it is still -1, adds its count
 * to bytesRead and updates the payload size; the first end-of-stream result sets the end time and
 * builds the metric. close fills in the last byte time, the byte count and the first byte time and
 * builds once more. An IOException from any delegated call sets the end time and marks the
 * failure, or is logged through FailureLogger, and is then rethrown.
 */
package com.belretec.messenger.support;

import java.io.IOException;
import java.io.InputStream;

/** An {@link InputStream} wrapper that records timing and byte-count metrics. */
public final class MeasuringInputStream extends InputStream
{

	public final MetricRecorder metrics;
	public final InputStream stream;
	/**
	 * -1 means not yet known; the first end-of-stream result sets it, and if none comes, close
	 * does.
	 */
	public long lastByteTime;
	public long firstByteTime;
	public final TimeSource clock;
	/**
	 * -1 until the first counted read or skip; addBytes turns it into 0 before adding.
	 */
	public long bytesRead;

	public MeasuringInputStream(InputStream stream, MetricRecorder metricsBuilder, TimeSource clock)
	{
		this.bytesRead = -1;
		this.lastByteTime = -1;
		this.clock = clock;
		this.stream = stream;
		this.metrics = metricsBuilder;
		// Starts from the value already in the recorder's RequestMetric; only if that is -1 does
		// the first read or skip set it.
		this.firstByteTime = ((RequestMetric)metrics.builder.e).getFirstByteTime();
	}

	@Override
	public final int available() throws IOException
	{
		try
		{
			return stream.available();
		}
		catch (IOException exception)
		{
			// available and reset failures set the end time and call markFailed, while read, skip
			// and close failures go through FailureLogger.
			long now = clock.now();
			MetricRecorder recorder = this.metrics;
			recorder.setEndTime(now);
			MetricFailures.markFailed(recorder);
			throw exception;
		}
	}

	@Override
	public final void close() throws IOException
	{
		MetricRecorder m = this.metrics;
		TimeSource clock = this.clock;
		long now = clock.now();
		// With no end of stream seen, the close time is used as the last byte time.
		if (-1 == this.lastByteTime)
		{
			lastByteTime = now;
		}
		try
		{
			stream.close();
			// Only a stream that counted bytes reports a payload size; with no reads the
			// recorder's size is not touched here.
			if (-1 != bytesRead)
			{
				m.setPayloadBytes(bytesRead);
			}
			if (-1 != firstByteTime)
			{
				com.google.protobuf.f builder = m.builder;
				builder.m();
				RequestMetric.setFirstByteTime((RequestMetric)builder.e, firstByteTime);
			}
			// The end time is written and the metric built only after the wrapped stream closed
			// without an exception.
			m.setEndTime(lastByteTime);
			m.build();
			return;
		}
		catch (IOException exception)
		{
			FailureLogger.logFailure(clock,m,m);
			throw exception;
		}
	}

	@Override
	public final void mark(int readLimit)
	{
		stream.mark(readLimit);
	}

	@Override
	public final boolean markSupported()
	{
		return stream.markSupported();
	}

	@Override
	public final int read() throws IOException
	{
		TimeSource clock = this.clock;
		MetricRecorder recorder = this.metrics;
		try
		{
			int read = stream.read();
			long now = clock.now();
			if (-1 == firstByteTime)
			{
				firstByteTime = now;
			}
			// The first -1 sets the end time and builds the metric once; afterwards lastByteTime
			// is no longer -1, so this branch is not taken again.
			if (read == -1 && -1 == lastByteTime)
			{
				lastByteTime = now;
				recorder.setEndTime(now);
				recorder.build();
			}
			else
			{
				// A one-byte read adds 1, e.g. three successful calls give bytesRead 3.
				recorder.setPayloadBytes(addBytes(1));
			}
			return read;
		}
		catch (IOException exception)
		{
			FailureLogger.logFailure(clock,recorder,recorder);
			throw exception;
		}
	}

	private long addBytes(long count)
	{
		// Example: a first call with 512 gives 0 + 512 = 512, and a second with 100 gives 612.
		bytesRead = (-1 == bytesRead ? 0 : bytesRead) + count;
		return bytesRead;
	}

	@Override
	public final int read(byte[] buffer) throws IOException
	{
		TimeSource clock = this.clock;
		MetricRecorder recorder = this.metrics;
		try
		{
			int read = stream.read(buffer);
			long now = clock.now();
			if (-1 == firstByteTime)
			{
				firstByteTime = now;
			}
			if (-1 == read && -1 == lastByteTime)
			{
				lastByteTime = now;
				recorder.setEndTime(now);
				recorder.build();
			}
			else
			{
				// Adds the count the wrapped stream returned; a read of 0 bytes leaves the total
				// unchanged.
				recorder.setPayloadBytes(addBytes(read));
			}
			return read;
		}
		catch (IOException exception)
		{
			FailureLogger.logFailure(clock,recorder,recorder);
			throw exception;
		}
	}

	@Override
	public final int read(byte[] buffer, int offset, int length) throws IOException
	{
		TimeSource clock = this.clock;
		MetricRecorder recorder = this.metrics;
		try
		{
			int read = stream.read(buffer, offset, length);
			long now = clock.now();
			if (-1 == this.firstByteTime)
			{
				this.firstByteTime = now;
			}
			if (-1 == read && -1 == this.lastByteTime)
			{
				this.lastByteTime = now;
				recorder.setEndTime(now);
				recorder.build();
			}
			else
			{
				recorder.setPayloadBytes(addBytes(read));
			}
			return read;
		}
		catch (IOException exception)
		{
			FailureLogger.logFailure(clock,recorder,recorder);
			throw exception;
		}
	}

	@Override
	public final void reset() throws IOException
	{
		try
		{
			stream.reset();
			return;
		}
		catch (IOException exception)
		{
			long now = clock.now();
			MetricRecorder recorder = this.metrics;
			recorder.setEndTime(now);
			MetricFailures.markFailed(recorder);
			throw exception;
		}
	}

	@Override
	public final long skip(long byteCount) throws IOException
	{
		TimeSource clock = this.clock;
		MetricRecorder recorder = this.metrics;
		try
		{
			long skipped = stream.skip(byteCount);
			long now = clock.now();
			if (-1L == this.firstByteTime)
			{
				this.firstByteTime = now;
			}
			// Unlike the read methods, this end branch sets the end time without building the
			// metric.
			if (-1L == skipped && -1 == this.lastByteTime)
			{
				this.lastByteTime = now;
				recorder.setEndTime(now);
			}
			else
			{
				recorder.setPayloadBytes(addBytes(skipped));
			}
			return skipped;
		}
		catch (IOException exception)
		{
			FailureLogger.logFailure(clock,recorder,recorder);
			throw exception;
		}
	}
}

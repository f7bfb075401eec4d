/*
 * Value object pairing an AES-GCM-SIV key size in bytes with a TinkEnumType variant. equals and
 * hashCode use exactly these two fields, with variant compared by ==. toString prints both:
 * variant V with size 32 gives "AesGcmSiv Parameters (variant: V, 32-byte key)".
 */
package com.belretec.messenger.support;

import java.util.Objects;

public final class AesGcmSivParameters2 extends AesGcmSivParameters
{
	public final int keySizeBytes;
	public final TinkEnumType variant;

	public AesGcmSivParameters2(int keySizeBytes, TinkEnumType v)
	{
		this.keySizeBytes = keySizeBytes;
		this.variant = v;
	}

	@Override
	public final boolean equals(Object o)
	{
		if (!(o instanceof AesGcmSivParameters2))
		{
			return false;
		}
		AesGcmSivParameters2 that = (AesGcmSivParameters2) o;
		return that.keySizeBytes == keySizeBytes && that.variant == variant;
	}

	@Override
	public final int hashCode()
	{
		return Objects.hash(new Object[]{Integer.valueOf(keySizeBytes), variant});
	}

	@Override
	public final String toString()
	{
		return new StringBuilder("AesGcmSiv Parameters (variant: ").append(variant).append(", ").append(keySizeBytes).append("-byte key)").toString();
	}
}

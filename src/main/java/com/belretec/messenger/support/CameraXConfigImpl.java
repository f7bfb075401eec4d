/*
 * Supplies use-case settings backed by a mutable option store filled in the constructor with
 * capture settings, an input format, a target class and a unique target name. Most getters read
 * the store either directly or through the helper classes, which receive this object. Lookups
 * through retrieveOption fall back to a caller default, while requireOption propagates the store's
 * failure for a missing option. The capture kind is always METERING_REPEATING whatever the store
 * holds.
 */
package com.belretec.messenger.support;

import android.util.Range;

import java.util.Set;
import java.util.UUID;

public final class CameraXConfigImpl implements UseCaseSettings {
    public final MutableOptionStore config;

    public CameraXConfigImpl() {
        MutableOptionStore store = MutableOptionStore.create();
        store.insert(UseCaseSettings.OPTION_CAPTURE_SETTINGS, new CaptureSettings());
        // The format code is fixed here, and getInputFormat relies on it being present.
        Integer inputFormat = 34;
        store.insert(ImageInputSettings.OPTION_INPUT_FORMAT, inputFormat);
        store.insert(TargetSettings.OPTION_TARGET_CLASS, MeteringRepeating.class);
        // Appending a random UUID to the class name gives every instance a distinct target name.
        StringBuilder sb = new StringBuilder();
        sb.append(MeteringRepeating.class.getCanonicalName());
        sb.append("-");
        sb.append(UUID.randomUUID());
        store.insert(TargetSettings.OPTION_TARGET_NAME, sb.toString());
        this.config = store;
    }

    @Override
    public final CaptureSettings getCaptureSettings() {
        return (CaptureSettings) retrieveOption(UseCaseSettings.OPTION_CAPTURE_SETTINGS, null);
    }

    @Override
    public final boolean isZslDisabled() {
        return StringFormatter2.isZslDisabled(this);
    }

    @Override
    public final SessionSettings findSessionSettings() {
        return (SessionSettings) retrieveOption(UseCaseSettings.OPTION_SESSION_SETTINGS, null);
    }

    @Override
    public final void visitOptions(DatabaseAction databaseAction) {
        this.config.visitOptions(databaseAction);
    }

    @Override
    public final String getTargetNameOrDefault(String str) {
        return ComposerUtils.getTargetNameOrDefault(this, str);
    }

    @Override
    public final boolean containsOption(ConfigOption option) {
        return this.config.options.containsKey(option);
    }

    @Override
    public final CaptureKind getCaptureKind() {
        return CaptureKind.METERING_REPEATING;
    }

    @Override
    public final Object retrieveOption(ConfigOption option, Object obj) {
        OptionStore store = this.config;
        try {
            obj = store.requireOption(option);
        } catch (IllegalArgumentException unused) {
        }
        return obj;
    }

    @Override
    public final int getVideoStabilizationMode() {
        return StringFormatter2.getVideoStabilizationMode(this);
    }

    @Override
    public final Object retrieveOptionWithRank(ConfigOption option, OptionRank rank) {
        return this.config.retrieveOptionWithRank(option, rank);
    }

    @Override
    public final String getTargetName() {
        return ComposerUtils.getTargetName(this);
    }

    @Override
    public final Object requireOption(ConfigOption option) {
        return this.config.requireOption(option);
    }

    @Override
    public final int getSurfacePriority() {
        return StringFormatter2.getSurfacePriority(this);
    }

    @Override
    public final DynamicRangeProfile getDynamicRange() {
        return StringFormatter3.getDynamicRange(this);
    }

    @Override
    public final Set getRanks(ConfigOption option) {
        return this.config.getRanks(option);
    }

    @Override
    public final ConfigSource getConfigSource() {
        return this.config;
    }

    @Override
    public final boolean isHighResolutionDisabled() {
        return StringFormatter2.isHighResolutionDisabled(this);
    }

    @Override
    public final Range getTargetFrameRate() {
        return (Range) retrieveOption(UseCaseSettings.OPTION_TARGET_FRAME_RATE, null);
    }

    @Override
    public final int getInputFormat() {
        // Unboxes the value stored under the input-format option, which the constructor sets to
        // 34.
        return ((Integer) requireOption(ImageInputSettings.OPTION_INPUT_FORMAT)).intValue();
    }

    @Override
    public final OptionRank getOptionRank(ConfigOption option) {
        return this.config.getOptionRank(option);
    }

    @Override
    public final Set listOptions() {
        return this.config.listOptions();
    }

    @Override
    public final SessionSettings requireSessionSettings() {
        return (SessionSettings) requireOption(UseCaseSettings.OPTION_SESSION_SETTINGS);
    }

    @Override
    public final int getPreviewStabilizationMode() {
        return StringFormatter2.getPreviewStabilizationMode(this);
    }
}

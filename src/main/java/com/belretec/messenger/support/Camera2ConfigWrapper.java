/*
 * Exposes a camera option bundle through three settings interfaces by reading typed values out of
 * it. Plain getters fetch one option and cast it, either through retrieveOptionOrDefault with a
 * null default, so an absent option gives null, or through retrieveOption, as the require and int
 * getters do. Settings such as capture type, rotation, mirror mode and stabilization are handed to
 * UseCaseDefaults or OutputDefaults with this wrapper, and generic option queries go to
 * ConfigReader.
 */
package com.belretec.messenger.support;

import android.util.Range;
import android.util.Size;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Camera2ConfigWrapper implements UseCaseSettings, OutputSettings, ThreadSettings
{
    /**
     * The only state. getConfig returns it as the RequestResult that the interfaces expect.
     */
    public final OptionBundle config;

    public Camera2ConfigWrapper(@NonNull final OptionBundle config)
    {
        this.config = config;
    }

    @Override
    public final RequestResult getConfig()
    {
        return this.config;
    }

    @Override
    public final boolean hasTargetRatio()
    {
        return this.containsOption(OutputSettings.TARGET_RATIO_OPTION);
    }

    /**
     * Unboxes the option with no default, unlike the size getters, so a null result would throw
     * NullPointerException; callers can test hasTargetRatio first.
     */
    @Override
    public final int getTargetRatio()
    {
        return (Integer)this.retrieveOption(OutputSettings.TARGET_RATIO_OPTION);
    }

    /**
     * Gives null when the bundle has no preview size, because the default passed is null; the
     * picture, format, stream, orientation and frame-range getters follow the same rule.
     */
    @Override
    public final Size getPreviewSize()
    {
        return (Size)this.retrieveOptionOrDefault(OutputSettings.PREVIEW_SIZE_OPTION,null);
    }

    @Override
    public final Size getPictureSize()
    {
        return (Size)this.retrieveOptionOrDefault(OutputSettings.PICTURE_SIZE_OPTION,null);
    }

    /**
     * Reads the same option as getLensFacing, but through retrieveOption with no default, for
     * callers that need the value to be present.
     */
    @Override
    public final LensFacingInfo requireLensFacing()
    {
        return (LensFacingInfo)this.retrieveOption(OutputSettings.LENS_FACING_OPTION);
    }

    @Override
    public final List getSupportedFormats()
    {
        return (List)this.retrieveOptionOrDefault(OutputSettings.SUPPORTED_FORMATS_OPTION,null);
    }

    @Override
    public final Size getStreamSize()
    {
        return (Size)this.retrieveOptionOrDefault(OutputSettings.STREAM_SIZE_OPTION,null);
    }

    /**
     * Calls ConfigReader directly with the input-format option of InputSettings; the Integer is
     * unboxed, so a null result would throw NullPointerException.
     */
    @Override
    public final int getInputFormat()
    {
        return (Integer)ConfigReader.retrieveOption(this,InputSettings.INPUT_FORMAT_OPTION);
    }

    @Override
    public final OrientationInfo getDisplayOrientation()
    {
        return (OrientationInfo)this.retrieveOptionOrDefault(UseCaseSettings.DISPLAY_ORIENTATION_OPTION,null);
    }

    @Override
    public final LensFacingInfo getLensFacing()
    {
        return (LensFacingInfo)this.retrieveOptionOrDefault(OutputSettings.LENS_FACING_OPTION,null);
    }

    @Override
    public final SensorSizeInfo getSensorSize()
    {
        return (SensorSizeInfo)this.retrieveOptionOrDefault(UseCaseSettings.SENSOR_SIZE_OPTION,null);
    }

    /**
     * Delegated settings like this one pass the whole wrapper to UseCaseDefaults, which works out
     * the value from its options rather than from one fixed key.
     */
    @Override
    public final boolean isCaptureModeDisabled()
    {
        return UseCaseDefaults.isCaptureModeDisabled(this);
    }

    /**
     * Size ordering, size selection, rotation and mirror mode are delegated to OutputDefaults in
     * the same way.
     */
    @Override
    public final ArrayList getOrderedSizes()
    {
        return OutputDefaults.getOrderedSizes(this);
    }

    @Override
    public final void findOptions(OptionMatcher matcher)
    {
        ConfigReader.findOptions(this,matcher);
    }

    @Override
    public final String getTargetNameOr(String fallback)
    {
        return ConfigReader.getTargetNameOr(this,fallback);
    }

    /**
     * This query and the generic ones below forward to ConfigReader with this wrapper, so the
     * getters above that call containsOption or retrieveOption get ConfigReader's behavior.
     */
    @Override
    public final boolean containsOption(ConfigOption option)
    {
        return ConfigReader.containsOption(this,option);
    }

    @Override
    public final CaptureType getCaptureType()
    {
        return UseCaseDefaults.getCaptureType(this);
    }

    /**
     * The caller's default is passed through unchanged; the getters here always pass null.
     */
    @Override
    public final Object retrieveOptionOrDefault(ConfigOption option, Object defaultValue)
    {
        return ConfigReader.retrieveOptionOrDefault(this,option,defaultValue);
    }

    @Override
    public final int getOccupancyPriority()
    {
        return UseCaseDefaults.getOccupancyPriority(this);
    }

    /**
     * Lets a caller read the value stored at one given priority; getPriorities and
     * getOptionPriority report which priorities an option has.
     */
    @Override
    public final Object retrieveOptionWithPriority(ConfigOption option, OptionPriority priority)
    {
        return ConfigReader.retrieveOptionWithPriority(this,option,priority);
    }

    @Override
    public final String getTargetName()
    {
        return ConfigReader.getTargetName(this);
    }

    @Override
    public final Object retrieveOption(ConfigOption option)
    {
        return ConfigReader.retrieveOption(this,option);
    }

    @Override
    public final int getPreviewStabilization()
    {
        return UseCaseDefaults.getPreviewStabilization(this);
    }

    @Override
    public final SizeSelector getSizeSelector()
    {
        return OutputDefaults.getSizeSelector(this);
    }

    @Override
    public final Set getPriorities(ConfigOption option)
    {
        return ConfigReader.getPriorities(this,option);
    }

    @Override
    public final boolean isResolutionModeDisabled()
    {
        return UseCaseDefaults.isResolutionModeDisabled(this);
    }

    @Override
    public final Range getFrameRange()
    {
        return (Range)this.retrieveOptionOrDefault(UseCaseSettings.FRAME_RANGE_OPTION,null);
    }

    @Override
    public final int getTargetRotationOr(int fallback)
    {
        return OutputDefaults.getTargetRotationOr(this,fallback);
    }

    @Override
    public final int getTargetRotation()
    {
        return OutputDefaults.getTargetRotation(this);
    }

    @Override
    public final int getMirrorMode()
    {
        return OutputDefaults.getMirrorMode(this);
    }

    @Override
    public final OptionPriority getOptionPriority(ConfigOption option)
    {
        return ConfigReader.getOptionPriority(this,option);
    }

    @Override
    public final Set listOptions()
    {
        return ConfigReader.listOptions(this);
    }

    /**
     * Same option as getSensorSize, but read with no default, for callers that require a sensor
     * size.
     */
    @Override
    public final SensorSizeInfo requireSensorSize()
    {
        return (SensorSizeInfo)this.retrieveOption(UseCaseSettings.SENSOR_SIZE_OPTION);
    }

    @Override
    public final int getVideoStabilization()
    {
        return UseCaseDefaults.getVideoStabilization(this);
    }
}

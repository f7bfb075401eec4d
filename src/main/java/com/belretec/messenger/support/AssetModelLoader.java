/*
 * Gathers what is needed to read a profile from app assets: the asset manager, an executor for
 * diagnostic callbacks, the APK name, profile and metadata asset paths, and a target file. The
 * constructor chooses the profile format version that matches the device API level.
 * openAssetStream opens an asset and turns a missing or compressed asset into a null result,
 * reporting the compressed case. postDiagnostic sends diagnostics to the executor instead of
 * running them on the caller's thread.
 */
package com.belretec.messenger.support;

import android.content.res.AssetManager;
import android.os.Build;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public class AssetModelLoader
{
    public final AssetManager assetManager;
    public final Executor executor;
    public final DiagnosticsListener diagnostics;
    public final String apkName;
    public final String profilePath;
    public final String profileMetaPath;
    public final File targetFile;
    /**
     * Null when the API level has no matching version, which happens only below API 24.
     */
    public final byte[] desiredVersion;
    /**
     * deviceSupported starts false, and nothing in this class sets it, transcodedProfile or
     * profileData.
     */
    public boolean deviceSupported;
    public byte[] transcodedProfile;
    public ProfileRecord[] profileData;
    
    public AssetModelLoader(@NonNull final AssetManager assetManager, @NonNull final Executor executor, @NonNull final DiagnosticsListener diagnostics, @NonNull final String apkName, @NonNull final String profilePath, @NonNull final String profileMetaPath, @NonNull final File targetFile) {
        this.deviceSupported = false;
        this.assetManager = assetManager;
        this.executor = executor;
        this.diagnostics = diagnostics;
        this.apkName = apkName;
        this.profilePath = profilePath;
        this.profileMetaPath = profileMetaPath;
        this.targetFile = targetFile;
        final int sdk_INT = Build.VERSION.SDK_INT;
        byte[] version = null;
        // Picks the profile format version for the running API level
        pickVersion: {
            if (sdk_INT >= 24) {
                if (sdk_INT >= 31) {
                    version = ResultUtils.VERSION_FOR_API_31;
                    break pickVersion;
                }
                switch (sdk_INT) {
                    default: {
                        break pickVersion;
                    }
                    case 26: {
                        version = ResultUtils.VERSION_FOR_API_26;
                        break pickVersion;
                    }
                    case 27: {
                        version = ResultUtils.VERSION_FOR_API_27;
                        break pickVersion;
                    }
                    // For example, API 29 skips the 31 branch and uses the API 28 version, as do
                    // API 28 and 30.
                    case 28:
                    case 29:
                    case 30: {
                        version = ResultUtils.VERSION_FOR_API_28;
                        break pickVersion;
                    }
                    case 24:
                    case 25: {
                        version = ResultUtils.VERSION_FOR_API_24;
                        break pickVersion;
                    }
                }
            }
            // This line is reached only below API 24, because every matched case leaves the
            // labelled block first.
            version = null;
        }
        this.desiredVersion = version;
    }
    
    public final FileInputStream openAssetStream(final AssetManager assetManager, final String s) throws IOException {
        FileInputStream fileInputStream;
        try {
            fileInputStream = assetManager.openFd(s).createInputStream();
        }
        catch (FileNotFoundException ex) {
            final String message = ex.getMessage();
            if (message != null && message.contains("compressed")) {
                this.diagnostics.onCompressedAsset();
            }
            fileInputStream = null;
        }
        return fileInputStream;
    }
    
    public final void postDiagnostic(final int n, final Serializable serializable) {
        // The code, the constant 6 and the payload are passed unchanged to RunnableTask2, which
        // runs on the executor, not the caller's thread.
        final RunnableTask2 runnableTask2 = new RunnableTask2(n, 6, this, serializable);
        this.executor.execute(runnableTask2);
    }
}

package com.belretec.messenger.support;

import androidx.compose.ui.graphics.vector.PathNode;

/**
 * Holds path data for a vector element.
 * <p>
 * This abstract class stores the path name and path data nodes and allows replacing the data.
 */
public abstract class PathDataHolder extends VectorElement {

    /**
     * The name of the path data.
     */
    public String pathName;

    /**
     * The path data nodes.
     */
    public PathNode[] pathData = null;

    public int pathCount = 0;

    /**
     * Default constructor.
     */
    public PathDataHolder() {}

    /**
     * Gets the path data nodes.
     * @return an array of PathNode representing the path data
     */
    public PathNode[] getPathData() {
        return this.pathData;
    }

    /**
     * Gets the path name.
     * @return the path name
     */
    public String getPathName() {
        return this.pathName;
    }

    /**
     * Sets the path data nodes.
     * @param nodes an array of PathNode representing the path data
     */
    public void setPathData(PathNode[] nodes) {
        // If the nodes cannot be reused, the holder gets a deep copy and never keeps the caller's
        // array. Otherwise values are copied into existing nodes, so anyone holding the old array
        // sees the change.
        if (!BundleUtils.canUpdateInPlace(this.pathData, nodes)) {
            // Replace with a deep copy when the current data can't be updated in place
            this.pathData = BundleUtils.deepCopy(nodes);
        } else {
            // Otherwise overwrite the values of the existing nodes
            PathNode[] current = this.pathData;
            // Only the first nodes.length entries and their params are overwritten; this relies on
            // canUpdateInPlace having approved matching sizes.
            for (int i = 0; i < nodes.length; i++) {
                current[i].type = nodes[i].type;
                int j = 0;
                while (j < nodes[i].params.length) {
                    current[i].params[j] = nodes[i].params[j];
                    j++;
                }
            }
        }
    }

    /**
     * Copy constructor.
     * @param pathDataHolder the source object to copy
     */
    public PathDataHolder(PathDataHolder pathDataHolder) {
        this.pathName = pathDataHolder.pathName;
        // The source's nodes are deep copied so the two holders never share mutable nodes;
        // pathCount is not copied and stays 0.
        this.pathData = BundleUtils.deepCopy(pathDataHolder.pathData);
    }
}

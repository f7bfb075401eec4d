// Stand-in for Mapbox Maps' com.mapbox.maps.interactions.FeatureState (not served here): the state of a featureset's
// feature.
package com.mapbox.maps.interactions

interface FeatureState

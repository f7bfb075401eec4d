/*
 * Builds a callback for the feature-flag settings screen whose behaviour depends on which
 * constructor made it. The constructor sets both the index and the type of target, so the casts in
 * invoke always match.
 */
package no.norsatix.tienda.feature.featureflag;

import com.belretec.messenger.support.LazyListScope;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.model.UiModel;
import no.norsatix.tienda.feature.featureflag.model.FeatureFlag;

public final class FeatureFlagSettingSelector implements Function1 {
    public final int index;
    public final Function1 onChange;
    public final Object target;

    /**
     * Index 0 means invoke treats its argument as a String and passes it, with this flag and
     * onChange, to onBooleanSelected.
     */
    public FeatureFlagSettingSelector(FeatureFlag featureFlag, Function1 onChange) {
        this.index = 0;
        this.onChange = onChange;
        this.target = featureFlag;
    }

    /**
     * Index 1 means invoke treats its argument as a LazyListScope and passes it, with this model
     * and onChange, to populateList.
     */
    public FeatureFlagSettingSelector(UiModel uiModel, Function1 onChange) {
        this.index = 1;
        this.target = uiModel;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object p1) {

        switch(this.index){
            case 0: return FeatureFlagSettingScreenKt$FeatureFlag$1.onBooleanSelected(this.onChange, (FeatureFlag) this.target, (String) p1);
            default:return FeatureFlagSettingScreenKt$FeatureFlagSettingContent$2.populateList((UiModel) this.target, this.onChange, (LazyListScope) p1);
        }
    }
}

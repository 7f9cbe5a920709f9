/*
 * Collects Result emissions from a flow into NupiSignupViewModel, with branch choosing which state
 * is updated. Branch 0 treats a success payload as profile details, fills its defaults and stores
 * it, and clears the field on failure. Any other branch stores a success payload as the saved
 * import response or clears it. In both cases the raw result is then posted to the matching
 * observable holder, so results that are neither success nor failure still reach observers while
 * the cached field keeps its previous value.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation;

import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.ProfileDetailData;
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CouponStateCollector implements FlowCollector  {
    public final int branch;
    public final NupiSignupViewModel viewModel;

    /**
     * Returns Unit at once and never uses the continuation, so collection does not suspend here.
     */
    public final Object handleCouponResult(com.fsn.nds.app.modules.cart.v3.coupon.model.Result result, Continuation continuation) {
        Unit unit;
        switch (this.branch) {
            case 0: {
                NupiSignupViewModel target = this.viewModel;
                if (result instanceof Result.Success) {
                    ProfileDetailData profileDetailData = (ProfileDetailData) ((Result.Success) result).getResult();
                    // Defaults are filled before the object is stored or published, so readers of
                    // profileDetails and observers get the completed data.
                    profileDetailData.ensureDefaultValues();
                    target.profileDetails = profileDetailData;
                } else if (result instanceof Result.Failure) {
                    target.profileDetails = null;
                }
                // The field is set before the observable value, so an observer reacting to this
                // result already finds the matching data on the view model.
                target.mutableResult.setValue(result);
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                NupiSignupViewModel target = this.viewModel;
                if (result instanceof Result.Success) {
                    target.savedImportData = (SaveUserImportDataResponse) ((Result.Success) result).getResult();
                } else if (result instanceof Result.Failure) {
                    target.savedImportData = null;
                }
                target.importState.setValue(result);
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Both cases delegate to the same method, because the branch is resolved again inside
        // handleCouponResult.
        switch (this.branch) {
            case 0:
                return handleCouponResult((Result)value, continuation);
            default:
                return handleCouponResult((Result)value, continuation);
        }
    }

    /**
     * n becomes branch: 0 routes results to profile details, and any other value routes them to
     * import data.
     */
    public CouponStateCollector(NupiSignupViewModel nupiSignupViewModel, int n) {
        this.branch = n;
        this.viewModel = nupiSignupViewModel;
    }
}

/*
 * Merges many endpoint interfaces into one type, so a single client object exposes the calls of
 * every module. It declares no methods of its own, so all its members come from the extended
 * interfaces, and a new module becomes reachable only once it is added to this list.
 */
package com.fsn.nds.infrastructure.api;

import com.fsn.nds.infrastructure.api.modules.ApiListener;
import com.fsn.nds.infrastructure.api.modules.ApiMarker;
import com.fsn.nds.infrastructure.api.modules.AuxiliaryApi;
import com.fsn.nds.infrastructure.api.modules.CartApi;
import com.fsn.nds.infrastructure.api.modules.CommonApi;
import com.fsn.nds.infrastructure.api.modules.ExtendedCartApi;
import com.fsn.nds.infrastructure.api.modules.GeneralApi;
import com.fsn.nds.infrastructure.api.modules.ItemsApi;
import com.fsn.nds.infrastructure.api.modules.MainApi;
import com.fsn.nds.infrastructure.api.modules.MiscApi;
import com.fsn.nds.infrastructure.api.modules.OtpApi;
import com.fsn.nds.infrastructure.api.modules.ParamsApi;
import com.fsn.nds.infrastructure.api.modules.PaymentApi;
import com.fsn.nds.infrastructure.api.modules.RequestApi;
import com.fsn.nds.infrastructure.api.modules.ReviewApi;
import com.fsn.nds.infrastructure.api.modules.ShopApi;

/**
 * When two modules declare the same signature, they collapse into one method here; if their return
 * types conflict, this declaration will not compile.
 */
public interface ApiService extends ItemsApi, OtpApi, CartApi, ShopApi,
        MainApi, CommonApi, MiscApi, GeneralApi, ReviewApi, ExtendedCartApi, ParamsApi, ApiListener, ApiMarker, AuxiliaryApi, RequestApi , PaymentApi { }

/*
 * Declares one call that takes a parameter map and an index, with no callback.
 */
package com.fsn.nds.infrastructure.api.modules;

import java.util.HashMap;

public interface ParamsApi {

    io.reactivex.disposables.Disposable fetchWithParams(HashMap params, String extraIndex);
}

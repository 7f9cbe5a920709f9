/*
 * Serves as an RxJava mapping step whose behaviour depends on kind. Kind 0 merges the incoming
 * list with a stored list. Any other kind treats the stored data as a Repository and the input as
 * a PersonalizationApiResponse. It turns that response into an Observable that either fails with
 * an error built from the response or emits what a ResponseCallable computes.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.repository.ResponseCallable;
import com.evleno.ndn_sdk.server_connection.VPException;
import com.evleno.ndn_sdk.server_response.PersonalizationApiResponse;
import com.evleno.ndn_sdk.utility.NdnPageRenderingTrace;
import com.evleno.ndn_sdk.utility.TraceMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import io.reactivex.functions.Function;

public final class PdpResultMapper implements Function {
    public final int kind;
    public final Object data;
    public final int flag;

    /**
     * The second argument is stored as flag and the third as kind, so callers pick the branch of
     * apply with the third.
     */
    public PdpResultMapper(final Object data, final int size, final int variationSelectedAt) {
        this.kind = variationSelectedAt;
        this.data = data;
        this.flag = size;
    }

    @Override
    public final Object apply(final Object similar) throws Exception {
        switch (this.kind) {
            case 0: {
                List list = (List) this.data;
                List similarList = (List) similar;
                boolean similarEnabled = ProductDescriptionFragment.isSimilarWidgetEnabled;
                ArrayList merged = new ArrayList<>();
                // A null stored list counts as empty, so the result is just the new items; the new
                // list itself must not be null, since addAll throws on null.
                if (list != null) {
                    merged.addAll(list);
                }
                // A non-zero flag puts the new items in front of the existing ones
                merged.addAll(this.flag != 0 ? 0 : merged.size(), similarList);
                // With stored [a, b] and new [c], a flag of 1 gives [c, a, b] and a flag of 0
                // gives [a, b, c]; a fresh list is built each time, so the stored list is left as
                // it was.
                return merged;
            }

            default:
                break;
        }
        Repository repository = (Repository) this.data;
        PersonalizationApiResponse apiResponse = (PersonalizationApiResponse) similar;
        // flag acts as the fetch source here: a value of 1 stops both page-rendering traces before
        // the response is checked, and the value is passed on to ResponseCallable.
        final int fetchSource = this.flag;
        io.reactivex.Observable observable;
        repository.getClass();
        if (fetchSource == 1) {
            NdnPageRenderingTrace.INSTANCE.stopTrace(TraceMethod.PostApiRequestLoading);
            NdnPageRenderingTrace.INSTANCE.stopTrace(TraceMethod.PostApiRequest);
        }
        // The checks run in order, so a code of -100 wins over a "-1" status; that response is
        // serialised with the repository's Gson and wrapped whole in a VPException.
        if (-100 == apiResponse.getCode()) {
            String responseJson = repository.gson.toJson(apiResponse);
            JSONObject jsonObject = new JSONObject(responseJson);
            observable = io.reactivex.Observable.error(new VPException(jsonObject));
        } else if (("-1").equalsIgnoreCase(apiResponse.getStatus())) {
            String response = apiResponse.getMsg();
            // A null or blank message falls back to a generic text, so the error never carries an
            // empty message.
            if (response == null || response.trim().isEmpty()) {
                response = "Something went wrong.";
            }
            observable = io.reactivex.Observable.error(new Exception(response));
        } else if (apiResponse.getMessage() != null && ("Unauthorized").equalsIgnoreCase(apiResponse.getMessage())) {
            observable = io.reactivex.Observable.error(new Exception("Unauthorized token."));
        } else {
            // Only a response that passes all three checks gets a value, which fromCallable
            // computes when the Observable is subscribed.
            observable = io.reactivex.Observable.fromCallable(new ResponseCallable(fetchSource, repository, apiResponse));
        }
        return observable;
    }
}

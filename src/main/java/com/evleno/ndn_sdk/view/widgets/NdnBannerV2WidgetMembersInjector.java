/*
 * Declares an empty final class that implements g for NdnBannerV2Widget and adds no members.
 */
package com.evleno.ndn_sdk.view.widgets;

import dagger.g;

public final class NdnBannerV2WidgetMembersInjector implements g<NdnBannerV2Widget> {

}

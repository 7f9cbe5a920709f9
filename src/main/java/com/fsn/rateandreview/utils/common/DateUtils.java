package com.fsn.rateandreview.utils.common;

public final class DateUtils {
}

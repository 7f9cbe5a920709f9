package com.fsn.nds.infrastructure.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for list generic type
 */
class ListTypeToken extends TypeToken<List<Object>> {
}

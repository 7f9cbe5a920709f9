package com.fsn.nds.app.modules.cart.v3.model.mapper;

public interface Mapper<I, O> {
}

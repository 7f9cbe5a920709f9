/*
 * Single-method callback that receives an int position and returns nothing.
 */
package com.evleno.ndn_sdk.utility;

public interface CarouselListener{
    void setCarouselPos(int position);
}

/*
 * Parcelable creator that rebuilds a StreetViewPanoramaOptions from a safe-parcel stream.
 * createFromParcel takes a bound from SafeParcelReader.z and reads one header at a time while the
 * parcel position is below it. It dispatches on the field id to read a camera, a string, a LatLng,
 * an Integer, five byte flags and a source, and hands any other id to SafeParcelReader.y. Fields
 * that never appear keep their starting values, null for objects and zero for flags, and all ten
 * go to the constructor.
 */
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewSource;

public final class b0 implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // The same bound is checked by the loop and passed to SafeParcelReader.l once the loop
        // ends.
        final int end = SafeParcelReader.z(parcel);
        StreetViewPanoramaCamera streetViewPanoramaCamera = null;
        String stringValue = null;
        LatLng latLng = null;
        Integer integerValue = null;
        StreetViewSource streetViewSource = null;
        // The five flags start at zero, so a stream lacking ids 6 to 10 yields zero for each of
        // them.
        byte flag6 = 0;
        byte flag7 = 0;
        byte flag8 = 0;
        byte flag9 = 0;
        byte flag10 = 0;
        // If an id appears twice, the later read overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char)header) {
                // For example, a header of 0x00040005 casts to 5 and reads the Integer. Ids 2 to
                // 11 each fill one constructor argument, while id 1 and any unlisted id fall to
                // the default branch.
                case 2: {
                    streetViewPanoramaCamera = (StreetViewPanoramaCamera)SafeParcelReader.f(parcel, header, StreetViewPanoramaCamera.CREATOR);
                    break;
                }
                case 3: {
                    stringValue = SafeParcelReader.g(header, parcel);
                    break;
                }
                case 4: {
                    latLng = (LatLng)SafeParcelReader.f(parcel, header, LatLng.CREATOR);
                    break;
                }
                case 5: {
                    integerValue = SafeParcelReader.u(header, parcel);
                    break;
                }
                case 6: {
                    flag6 = SafeParcelReader.n(header, parcel);
                    break;
                }
                case 7: {
                    flag7 = SafeParcelReader.n(header, parcel);
                    break;
                }
                case 8: {
                    flag8 = SafeParcelReader.n(header, parcel);
                    break;
                }
                case 9: {
                    flag9 = SafeParcelReader.n(header, parcel);
                    break;
                }
                case 10: {
                    flag10 = SafeParcelReader.n(header, parcel);
                    break;
                }
                case 11: {
                    streetViewSource = (StreetViewSource)SafeParcelReader.f(parcel, header, StreetViewSource.CREATOR);
                    break;
                }
                // Unknown ids go to SafeParcelReader.y with their header instead of stopping the
                // loop.
                default: {
                    SafeParcelReader.y(header, parcel);
                    break;
                }
            }
        }
        SafeParcelReader.l(end, parcel);
        return new StreetViewPanoramaOptions(streetViewPanoramaCamera, stringValue, latLng, integerValue, flag6, flag7, flag8, flag9, flag10, streetViewSource);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        // Slots start null; the creator contract only asks for the right element type and length.
        return new StreetViewPanoramaOptions[n];
    }
}

package com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;
import java.util.LinkedHashSet;

/**
 * The LiveData getters use raw types, so observers must cast each value to the type the
 * implementation stores.
 */
public interface MyProfileViewModel {

    LiveData getComponents();

    MutableLiveData getLoadingStateLiveData();

    MutableLiveData getProfileImageLiveData();

    MutableLiveData getUserLiveData();

    void reloadProfile();

    void cancelEdit();

    void setDob(int year, int month, int dateOfMonth);

    void refreshImage();

    MutableLiveData getEventsLiveData();

    MutableLiveData getMessageLiveData();

    MutableLiveData getErrorLiveData();

    void saveProfile();

    void setSmsSubscribed(boolean smsSubscribed);

    void setEmailSubscribed(boolean emailSubscribed);

    void showLoading();

    void hideLoading();

    /**
     * A LinkedHashSet keeps insertion order and drops duplicates, so options come out in the order
     * they were added.
     */
    LinkedHashSet getYearOptions();

    LinkedHashSet getGenderOptions();

    void onProfileUpdated();

    MutableLiveData getSuccessLiveData();


    Date getBirthDate();

    void setProfileImageUri(Uri uri);

    boolean isReady();

    boolean isLoading();

    void clearProfileImage();

    String getFirstName();

    void setFirstName(String firstName);

    String getLastName();

    void setLastName(String lastName);

    String getPhone();

    void setPhone(String phone);

    void resetForm();

    void dismissDialog();

    void pickImage();


    MutableLiveData getEmailLiveData();

    MutableLiveData getImageLiveData();

    String getEmail2();

    MutableLiveData getPhoneLiveData();

    MutableLiveData getFirstNameLiveData();

    MutableLiveData getLastNameLiveData();

    MutableLiveData getGenderLiveData();

    MutableLiveData getDobLiveData();

    boolean isSaveEnabled();

    boolean isPhoneVerified();

    MutableLiveData getNameLiveData();
}

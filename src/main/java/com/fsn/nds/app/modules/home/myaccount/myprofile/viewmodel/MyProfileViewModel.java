package com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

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

    void clearProfileImage();

    String getFirstName();

    void setFirstName(String firstName);

    String getLastName();

    String getPhone();

    void resetForm();

    void dismissDialog();


    MutableLiveData getEmailLiveData();

    MutableLiveData getImageLiveData();

    String getEmail2();

    MutableLiveData getPhoneLiveData();

    MutableLiveData getFirstNameLiveData();

    MutableLiveData getLastNameLiveData();

    MutableLiveData getGenderLiveData();

    MutableLiveData getDobLiveData();

    MutableLiveData getNameLiveData();
    // Onboarding profile pages (authentication/profile) share this view model.

    /** The 1-based number of the onboarding page on screen (the same LiveData as getUserLiveData). */
    LiveData currentPage();

    void onPreviousPage();

    /** True when the gender edit matches the stored profile, so the page needs no save. */
    boolean validateGender();

    boolean validateName();

    boolean validateDob();

    /** Saves the one field (name, gender or dob) whose edit differs from the stored profile. */
    void showFieldError(String id);

    void updateName(String name);

    boolean isProfileValid();

    boolean isInputValid();

    void showInputError();

    void onInputChanged(String value);

    Flow<List<String>> getSelectedBrandNamesFlow();

    String getSelectedGender();

    void setSelectedGender(String gender);
}

/*
 * Groups the payment repositories, building one of each from the same Application. The info and
 * cart offers repositories are final, while the methods repository and the saved-methods
 * repository held as vaultRepository are plain fields that can be replaced.
 */
package com.fsn.payments.repository;

import android.app.Application;

public final class PaymentRepositories {
    public final PaymentInfoRepository paymentInfoRepository;
    public final CartOffersRepository cartOffersRepository;
    public PaymentMethodsRepository paymentMethodsRepository;
    public SavedPaymentMethodsRepository vaultRepository;

    public PaymentRepositories(Application application) {
        this.paymentInfoRepository = new PaymentInfoRepository(application);
        this.cartOffersRepository = new CartOffersRepository(application);
        this.paymentMethodsRepository = new PaymentMethodsRepository(application);
        this.vaultRepository = new SavedPaymentMethodsRepository(application);
    }
}

/*
 * Observable display strings for a subscription offer: button label, fine print, price and title
 * subtext. Each setter stores its value and then notifies the matching BR id so bound views
 * update. Fields start null until set, and the setters accept any string, null included, without
 * checks.
 */
package com.caldanor.estimateon.data.viewModels;

import androidx.databinding.BaseObservable;

import com.caldanor.estimateon.BR;

public final class SubscriptionViewModel extends BaseObservable {
    private String button;
    private String finePrint;
    private String price;
    private String titleSubtext;

    public final String getButton() {
        return this.button;
    }

    public final String getFinePrint() {
        return this.finePrint;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getTitleSubtext() {
        return this.titleSubtext;
    }

    public final void setButton(String button) {
        this.button = button;
        this.notifyPropertyChanged(BR.button);
    }

    public final void setFinePrint(String finePrint) {
        this.finePrint = finePrint;
        this.notifyPropertyChanged(BR.finePrint);
    }

    public final void setPrice(String price) {
        this.price = price;
        this.notifyPropertyChanged(BR.price);
    }

    public final void setTitleSubtext(String titleSubtext) {
        this.titleSubtext = titleSubtext;
        this.notifyPropertyChanged(BR.titleSubtext);
    }
}

/*
 * Observable form state for a feedback screen: name, email and feedback text start as empty
 * strings rather than null, and each setter stores its value and fires the matching BR property
 * change so bound fields stay in step.
 */
package com.caldanor.estimateon.data.viewModels;

import androidx.databinding.BaseObservable;

import com.caldanor.estimateon.BR;

public class FeedbackViewModel extends BaseObservable {
    private String email = "";
    private String feedback = "";
    private String name = "";

    public FeedbackViewModel() {}

    public String getEmail() { return email; }
    public String getFeedback() { return feedback; }
    public String getName() { return name; }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
        notifyPropertyChanged(BR.feedback);
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }
}

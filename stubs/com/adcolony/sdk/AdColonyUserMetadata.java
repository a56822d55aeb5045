// Stand-in for the AdColony SDK, which is not served from Maven Central. No ad is ever filled or
// shown.
package com.adcolony.sdk;

public class AdColonyUserMetadata {

    public static final String USER_EDUCATION_BACHELORS_DEGREE = "bachelors_degree";
    public static final String USER_MALE = "male";

    public AdColonyUserMetadata setUserAge(int age) {
        return this;
    }

    public AdColonyUserMetadata setUserEducation(String education) {
        return this;
    }

    public AdColonyUserMetadata setUserGender(String gender) {
        return this;
    }
}

/*
 * Holds the five profile answers as plain strings, each with a getter and a setter. ServeyRecord
 * extends it, so a stored survey maps back onto the same fields when it is read.
 */
package site.business.appslandz.scorecalculator.Models;

/**
 * The participant's profile from the login form; saved with the survey answers.
 */
public class User {

    private String name;
    private String gender;
    private String age;
    private String education;
    /**
     * The stored key is imoExperiance. Reading a survey back calls the setter named after that
     * key, so renaming the setter leaves this field null on read.
     */
    private String imoExperiance;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getImoExperiance() {
        return imoExperiance;
    }

    public void setImoExperiance(String imoExperiance) {
        this.imoExperiance = imoExperiance;
    }
}

/*
 * Holds one user's profile as plain strings: account details, one child's enrolment details, class
 * and teacher contacts, and an admin marker. Each getter returns its field as stored, and each
 * setter replaces it with no check or conversion. A field never set therefore reads back as null,
 * and empty strings pass through unchanged. Because the class is Serializable and all fields are
 * non-transient strings, an instance can be written whole through Java serialization, for example
 * as an extra passed between Android components.
 */
package com.prireza.kindergartenfamily.bean;

import java.io.Serializable;

/**
 * Silences IDE inspections for accessors that have no caller or could have narrower visibility; it
 * has no effect at run time.
 */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class UserData implements Serializable {

    public String getNick() {
        return Nick;
    }

    public void setNick(String nick) {
        Nick = nick;
    }

    public String geteName() {
        return eName;
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getPortraitUrl() {
        return PortraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        PortraitUrl = portraitUrl;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getToken_time() {
        return token_time;
    }

    public void setToken_time(String token_time) {
        this.token_time = token_time;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getStudentCode() {
        return StudentCode;
    }

    public void setStudentCode(String studentCode) {
        StudentCode = studentCode;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getGuardianName() {
        return GuardianName;
    }

    public void setGuardianName(String guardianName) {
        GuardianName = guardianName;
    }

    public String getGuardianTel() {
        return GuardianTel;
    }

    public void setGuardianTel(String guardianTel) {
        GuardianTel = guardianTel;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getTeacherName1() {
        return TeacherName1;
    }

    public void setTeacherName1(String teacherName1) {
        TeacherName1 = teacherName1;
    }

    public String getTeacherName2() {
        return TeacherName2;
    }

    public void setTeacherName2(String teacherName2) {
        TeacherName2 = teacherName2;
    }

    public String getTeacherName3() {
        return TeacherName3;
    }

    public void setTeacherName3(String teacherName3) {
        TeacherName3 = teacherName3;
    }

    public String getTeacherTel1() {
        return TeacherTel1;
    }

    public void setTeacherTel1(String teacherTel1) {
        TeacherTel1 = teacherTel1;
    }

    public String getTeacherTel2() {
        return TeacherTel2;
    }

    public void setTeacherTel2(String teacherTel2) {
        TeacherTel2 = teacherTel2;
    }

    public String getTeacherTel3() {
        return TeacherTel3;
    }

    public void setTeacherTel3(String teacherTel3) {
        TeacherTel3 = teacherTel3;
    }

    public String getJurisdiction() {
        return Jurisdiction;
    }

    public void setJurisdiction(String jurisdiction) {
        Jurisdiction = jurisdiction;
    }

    public String getSalesman() {
        return Salesman;
    }

    public void setSalesman(String salesman) {
        Salesman = salesman;
    }

    public String getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        IsAdmin = isAdmin;
    }

    // Account-level fields. Tel, EndTime and token_time are raw strings, and nothing here parses
    // them as numbers or times, so their format is whatever the caller stored.
    private String Nick      = null;
    private String eName     = null;
    private String Tel          = null;
    private String PortraitUrl  = null;
    private String EndTime      = null;
    private String token_time   = null;

    // Child and class fields. Age and the codes are strings as well, so any ordering done on them
    // is textual: "10" sorts before "9".
    private String StudentName  = null;
    private String Gender       = null;
    private String StudentCode  = null;
    private String Age          = null;
    private String GuardianName = null;
    private String GuardianTel  = null;
    private String ClassName    = null;
    private String ClassCode    = null;

    // Three numbered TeacherName fields and three numbered TeacherTel fields. Each is a separate
    // field, so setting one leaves its numbered counterpart untouched.
    private String TeacherName1 = null;
    private String TeacherName2 = null;
    private String TeacherName3 = null;
    private String TeacherTel1  = null;
    private String TeacherTel2  = null;
    private String TeacherTel3  = null;
    private String Jurisdiction = null;
    private String Salesman     = null;

    // IsAdmin is text rather than a boolean, so callers must compare its value themselves; null
    // means it was never set.
    private String IsAdmin      = null;
}

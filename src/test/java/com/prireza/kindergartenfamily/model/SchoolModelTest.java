/*
 * Calls SchoolModel's listings and its sign-in the way a screen would, after a fresh parent login
 * before each test. Each request gets its own Answer from listen and is read with get, whose
 * argument says whether a success or a failure is expected. The expected counts follow
 * BackendServer.page, which cuts a list into pages of five: DataNum and PageNum describe the whole
 * list, while data holds one page.
 */
package com.prireza.kindergartenfamily.model;

import com.prireza.kindergartenfamily.activity.home.MainActivity;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BasePagesData;
import com.prireza.kindergartenfamily.bean.BasicDetailsData;
import com.prireza.kindergartenfamily.bean.ClassListData;
import com.prireza.kindergartenfamily.bean.SignHistoryData;
import com.prireza.kindergartenfamily.bean.StudentData;
import com.prireza.kindergartenfamily.bean.StudentListData;

import org.junit.Before;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class SchoolModelTest extends ModelTestCase {

    private MainActivity main;
    private SchoolModel school;

    @Before
    public void logIn() {
        main = startLoggedIn(PARENT, PARENT_PASSWORD);
        school = new SchoolModel(main);
    }

    private static String open() {
        return BaseApplication.getOpenId();
    }

    private static String token() {
        return BaseApplication.getTokenId();
    }

    @Test
    public void tasksComePageByPage() {
        Answer<BaseData<BasePagesData<BasicDetailsData>>> first = listen(school);
        school.getSchoolTask(open(), token(), 1);
        BasePagesData<BasicDetailsData> page = first.get(true).getData()[0];
        // Seven tasks at five a page give (7 + 5 - 1) / 5 = 2 pages, so the second page holds the
        // remaining 2 records.
        assertEquals(2, page.getPageNum());
        assertEquals(7, page.getDataNum());
        assertEquals("亲子阅读打卡", page.getData()[0].getTitle());

        Answer<BaseData<BasePagesData<BasicDetailsData>>> second = listen(school);
        school.getSchoolTask(open(), token(), 2);
        assertEquals(2, second.get(true).getData()[0].getData().length);
    }

    @Test
    public void classesAndTheirChildren() {
        Answer<BaseData<ClassListData>> classes = listen(school);
        school.getClassList(open(), token());
        ClassListData[] list = classes.get(true).getData();
        assertEquals(2, list.length);
        assertEquals("大一班", list[0].geteName());
        assertEquals("张老师", list[0].getLifeTacher());

        Answer<BaseData<BasePagesData<StudentListData>>> children = listen(school);
        // Asks for page 2 of the class's children; DataNum still counts the whole class, and index
        // 1 is the second child on that page.
        school.getStudentList(open(), token(), list[0].geteCode(), 2);
        BasePagesData<StudentListData> page = children.get(true).getData()[0];
        assertEquals(7, page.getDataNum());
        assertEquals("笑笑", page.getData()[1].geteName());

        Answer<BaseData<BasePagesData<StudentListData>>> unknown = listen(school);
        // An unknown class code is not refused: no child matches, so the call succeeds with an
        // empty page and DataNum 0.
        school.getStudentList(open(), token(), "K99", 1);
        assertEquals(0, unknown.get(true).getData()[0].getDataNum());
    }

    @Test
    public void signingChildrenInShowsInTheirInfoAndRecords() {
        Map<String, Boolean> children = new LinkedHashMap<>();
        children.put("S1003", true);
        children.put("S1004", true);
        Answer<BaseData> signed = listen(school);
        // Sign type 1 signs the listed children in; BackendServer.signStudents writes one record
        // per child.
        school.onSignStudent(open(), token(), children, "1");
        signed.get(true);

        Answer<BaseData<BasePagesData<StudentData>>> info = listen(school);
        school.getStudentInfo(open(), token(), "S1004");
        StudentData child = info.get(true).getData()[0].getData()[0];
        assertEquals("1", child.getSignType());

        Answer<BaseData<BasePagesData<SignHistoryData>>> records = listen(school);
        school.getSchoolSignHistory(open(), token(), 1, "S1003");
        SignHistoryData[] signs = records.get(true).getData()[0].getData();
        assertEquals(1, signs.length);
        // The times match across two children because signStudents stamps every record of one call
        // with the same formatted time.
        assertEquals(child.getSignTime(), signs[0].geteTime());
    }

    @Test
    public void anUnknownChildIsRefused() {
        Map<String, Boolean> children = new LinkedHashMap<>();
        children.put("S9999", true);
        Answer<BaseData> signed = listen(school);
        school.onSignStudent(open(), token(), children, "2");
        // signStudents looks up every code before writing any record, so one unknown child refuses
        // the whole call with reason 101 and adds nothing.
        assertEquals(101, signed.get(false).getReason());
    }
}

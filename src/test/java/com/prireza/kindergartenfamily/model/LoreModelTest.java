/*
 * Fetches news listings and one item's body through LoreModel, using the open and token ids of the
 * parent just logged in. Each call gets a fresh Answer from listen, because an Answer that already
 * holds a result would let get() return at once.
 */
package com.prireza.kindergartenfamily.model;

import com.prireza.kindergartenfamily.api.Api;
import com.prireza.kindergartenfamily.base.BaseApplication;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BasePagesData;
import com.prireza.kindergartenfamily.bean.BasicDetailsData;
import com.prireza.kindergartenfamily.bean.DetilData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoreModelTest extends ModelTestCase {

    @Test
    public void newsComeByKindAndPageAndAnItemGivesItsBody() throws Exception {
        LoreModel lore = new LoreModel(startLoggedIn(PARENT, PARENT_PASSWORD));
        // Read once after login; the session does not change during the test, so both calls reuse
        // them.
        String open = BaseApplication.getOpenId(), token = BaseApplication.getTokenId();

        Answer<BaseData<BasePagesData<BasicDetailsData>>> health = listen(lore);
        lore.getSystemNew(open, token, 2, "1");
        BasePagesData<BasicDetailsData> page = health.get(true).getData()[0];
        assertEquals(2, page.getPageNum());
        assertEquals("幼儿安全教育要点", page.getData()[0].getTitle());

        Answer<BaseData<BasePagesData<BasicDetailsData>>> school = listen(lore);
        lore.getSystemNew(open, token, 1, "2");
        BasicDetailsData[] notices = school.get(true).getData()[0].getData();
        assertEquals(2, notices.length);

        Answer<BaseData<DetilData>> detail = listen(lore);
        // The body is requested by the eCode of the second notice from the listing just fetched,
        // so the test relies on no fixed code.
        lore.getDetilNew(open, token, Api.getTimeStamp(), notices[1].geteCode(), "2");
        assertEquals("<p>家委会换届公告：家园共育，陪伴成长。</p>", detail.get(true).getData()[0].getContent());
    }
}

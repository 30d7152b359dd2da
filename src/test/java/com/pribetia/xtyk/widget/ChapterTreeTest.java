/*
 * Builds a four-node chapter tree in a ChapterTreeAdapter over a plain ListView and drives it
 * through expandOrCollapse by visible position. The test checks the visible count, the order, the
 * levels and the open state after each tap.
 */
package com.pribetia.xtyk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;

import com.pribetia.xtyk.adapter.ChapterTreeAdapter;
import com.pribetia.xtyk.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.xtyk.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.xtyk.widget.TreeView.tree.bean.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter tree that the chapter filters rest on: nodes hang under their parent code (a
 * textbook's parent is "0"), only the roots show at first, a branch opens and closes on a tap,
 * and closing a branch closes the branches under it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterTreeTest {

    /**
     * The code is used both as the node's id and as the entity's code.
     */
    private static TxtBookChapterBean node(String code, String parent) {
        ResTxtBookChapterDateBeanEntity entity = new ResTxtBookChapterDateBeanEntity();
        entity.setCode(code);
        return new TxtBookChapterBean(code, parent, entity);
    }

    @Test
    public void branchesOpenAndCloseUnderTheirParents() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<TxtBookChapterBean> nodes = new ArrayList<>();
        nodes.add(node("TB1", "0"));
        nodes.add(node("C1", "TB1"));
        nodes.add(node("C1-1", "C1"));
        nodes.add(node("TB2", "0"));
        ListView listView = new ListView(context);
        ChapterTreeAdapter<TxtBookChapterBean> adapter = new ChapterTreeAdapter<>(listView, context, nodes, 0);
        // Only TB1 and TB2 have parent "0", so two rows show at first.
        assertEquals(2, adapter.getCount());

        // Opening TB1 inserts its one child C1 at position 1, just under its parent.
        adapter.expandOrCollapse(0);
        assertEquals(3, adapter.getCount());
        assertEquals("C1", ((Node) adapter.getItem(1)).getId());
        adapter.expandOrCollapse(1);
        Node leaf = (Node) adapter.getItem(2);
        assertEquals("C1-1", leaf.getId());
        assertTrue(leaf.isLeaf());
        // TB1 sits at level 0 and C1 at level 1, so their child C1-1 is at level 2.
        assertEquals(2, leaf.getLevel());

        adapter.expandOrCollapse(0);
        // Closing TB1 hides both C1 and C1-1.
        assertEquals(2, adapter.getCount());
        adapter.expandOrCollapse(0);
        // The count is 3 and not 4: C1 was closed together with TB1, so C1-1 stays hidden.
        assertEquals(3, adapter.getCount());
        assertFalse(((Node) adapter.getItem(1)).isExpand());
    }
}

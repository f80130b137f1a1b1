/*
 * Checks TreeUtils.list2Tree on two node shapes: one linked by numeric id and parentId, the other
 * by string areaCode and parentCode. In both, the call fills the children lists in place and
 * answers the roots. The cases fix four rules: a root is any node whose parent is not in the
 * input, roots and children keep input order, a leaf gets an empty list rather than null, and an
 * empty input gives an empty, non-null list.
 */
package com.beltario.spatiotemporal.web.core.utils;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.Data;

import org.junit.jupiter.api.Test;

class TreeUtilsTest {

    @Data
    static class Node {
        private Long id;
        private Long parentId;
        /**
         * Never set by the test; list2Tree fills it in.
         */
        private List<Node> children;

        Node(long id, Long parentId) {
            this.id = id;
            this.parentId = parentId;
        }
    }

    @Data
    static class AreaNode {
        private String areaCode;
        private String parentCode;
        private List<AreaNode> children;

        AreaNode(String areaCode, String parentCode) {
            this.areaCode = areaCode;
            this.parentCode = parentCode;
        }
    }

    @Test
    void rootsAreNodesWithoutParentInListAndOrderIsKept() {
        // Parent 0 and parent 42 match no id in the list, so top and orphan are both answered as
        // roots in input order.
        Node top = new Node(1, 0L);
        Node orphan = new Node(9, 42L);
        Node second = new Node(3, 1L);
        // first comes after second in the list, and the assertion expects second and then first,
        // so the children follow input order, not id order.
        Node first = new Node(2, 1L);
        Node grandChild = new Node(4, 3L);

        List<Node> roots = TreeUtils.list2Tree(Arrays.asList(top, second, orphan, first, grandChild));

        assertThat(roots).containsExactly(top, orphan);
        assertThat(top.getChildren()).containsExactly(second, first);
        assertThat(second.getChildren()).containsExactly(grandChild);
        // isEmpty fails on null, so this also proves that a leaf gets a non-null list.
        assertThat(first.getChildren()).isEmpty();
    }

    @Test
    void areasLinkByCodeAndSubtreeIsRootedAtItsParent() {
        // Codes are compared as strings; "0" is not in the list, so province becomes the root.
        AreaNode province = new AreaNode("11", "0");
        AreaNode city = new AreaNode("1101", "11");

        List<AreaNode> roots = TreeUtils.list2Tree(Arrays.asList(province, city));

        assertThat(roots).containsExactly(province);
        assertThat(province.getChildren()).containsExactly(city);
    }

    @Test
    void emptyListGivesEmptyTree() {
        // Empty input answers a non-null empty list.
        assertThat(TreeUtils.list2Tree(Collections.emptyList())).isNotNull().isEmpty();
    }
}

/*
 * Builds a forest in place by reflection: key and parent fields are picked once from the first
 * element's class, each key is mapped to a fresh child list, each node joins its parent's list or
 * the roots, and every node's children field is then set to its own list.
 */
package com.beltario.spatiotemporal.web.core.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.util.ReflectionUtils;

/**
 * 列表转树：节点以 id/parentId（地区为 areaCode/parentCode）关联，子节点放入同一对象的 children。
 * 父节点为空、为 0 或不在列表中的节点为根；兄弟与根的顺序保持输入顺序。
 */
public class TreeUtils {

    private TreeUtils() {
    }

    public static <T> List<T> list2Tree(List<T> list) {
        List<T> roots = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return roots;
        }
        Class<?> type = list.get(0).getClass();
        // Whether an id field exists decides the naming scheme for the whole list, and every
        // element must have the chosen fields.
        boolean byId = ReflectionUtils.findField(type, "id") != null;
        Field keyField = field(type, byId ? "id" : "areaCode");
        Field parentField = field(type, byId ? "parentId" : "parentCode");
        Field childrenField = field(type, "children");

        Map<Object, List<T>> childrenByKey = new LinkedHashMap<>();
        for (T node : list) {
            // Nodes that share a key end up sharing one children list, since the later put
            // replaces the earlier list.
            childrenByKey.put(ReflectionUtils.getField(keyField, node), new ArrayList<>());
        }
        for (T node : list) {
            Object parent = ReflectionUtils.getField(parentField, node);
            List<T> siblings = parent == null ? null : childrenByKey.get(parent);
            // A node that names itself as parent would become its own child, so it is made a root.
            // Example: 1 with parent 0 and 2 with parent 1 give roots [1] and 1.children [2].
            if (siblings == null || Objects.equals(parent, ReflectionUtils.getField(keyField, node))) {
                roots.add(node);
            } else {
                siblings.add(node);
            }
        }
        for (T node : list) {
            // Every node gets a list, so leaves end with an empty children list rather than null,
            // and any earlier children value is overwritten.
            ReflectionUtils.setField(childrenField, node, childrenByKey.get(ReflectionUtils.getField(keyField, node)));
        }
        return roots;
    }

    /**
     * Searches superclasses too and opens the field for reflective access; a missing field throws
     * IllegalArgumentException naming the class.
     */
    private static Field field(Class<?> type, String name) {
        Field field = ReflectionUtils.findField(type, name);
        if (field == null) {
            throw new IllegalArgumentException(type.getName() + " has no field " + name);
        }
        ReflectionUtils.makeAccessible(field);
        return field;
    }
}

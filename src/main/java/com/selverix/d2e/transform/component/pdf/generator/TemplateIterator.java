/*
 * Mirrors a TemplateContainer tree in TreeNode objects. nodeMap links each container to its node,
 * so addElement can file graphic elements under their container. Iteration yields each node's
 * element list in post-order, and getContainer names the container of the list last returned.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.struct.TemplateContainer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class TemplateIterator implements Iterator {

    ArrayList nodes;
    Iterator iterator;
    TreeNode current;
    Hashtable nodeMap = new Hashtable();
    TreeNode root;

    @Override
    public boolean hasNext() {
        if (nodes == null) {
            nodes = new ArrayList();
            // The node list is built on the first hasNext call, so calling next before any hasNext
            // finds iterator still null and throws NullPointerException.
            collectNodes(root);
            iterator = nodes.iterator();
        }
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        current = (TreeNode)iterator.next();
        return current.elements;
    }
    
    public TemplateContainer getContainer() {
        return current.container;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    private final void collectNodes(TreeNode node) {
        if (node.children != null) {
            for (int i = 0; i < node.children.length; i++) {
                collectNodes(node.children[i]);
            }
        }
        // Adding the node after its children gives post-order: a root with children A and B, where
        // A has child C, yields C, A, B, root.
        nodes.add(node);
    }

    class TreeNode {

        TemplateContainer container;
        public ArrayList elements;
        public TreeNode children[];

        public TreeNode(TemplateContainer container) {
            // Registered before recursing; a container reached twice keeps only its last node in
            // the map.
            nodeMap.put(container, this);
            this.container = container;
            elements = new ArrayList();
            ArrayList childs = container.getChildren();
            if (childs != null && childs.size() > 0) {
                children = new TreeNode[childs.size()];
                for (int i = 0; i < children.length; i++) {
                    children[i] = new TreeNode((TemplateContainer)childs.get(i));
                }
            }

        }
    }

    public TemplateIterator(TemplateContainer rootContainer) {
        root = new TreeNode(rootContainer);
    }

    public boolean addElement(XifGraphicElement element, TemplateContainer container) {
        // Elements for a null or unknown container are dropped, and false is returned.
        if (container != null && nodeMap.containsKey(container)) {
            ((TreeNode)nodeMap.get(container)).elements.add(element);
            return true;
        } else {
            // Accept and ignore.
            return false;
        }
    }
}

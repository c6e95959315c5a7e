package com.selverix.d2e.transform.component.afp.parser.resgroup;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The stack of resource groups a page state carries, and its copy for a cloned page state.
 */
class ResourceStackTest
{
    @Test
    void cloneKeepsThePushCount()
    {
        ResourceStack stack = new ResourceStack();
        stack.push(null, 0);
        stack.push(null, 0);
        stack.pop();
        stack.push(null, 0);
        ResourceStack copy = (ResourceStack) stack.clone();
        assertEquals(3, stack.getResourceCount());
        assertEquals(stack.getResourceCount(), copy.getResourceCount(), "the copy counts the same pushes");
    }
}

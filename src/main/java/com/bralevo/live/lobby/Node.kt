/*
 * Builds a tree where each node keeps its parent, its data, optional info and children keyed by
 * Long in insertion order. Leaf nodes, made with hasSubNodes false, have no child map, so
 * getSubNode and addSubNode throw IllegalStateException on them. A child's parent comes from its
 * own constructor, and adding under an existing id replaces that child.
 */
package com.bralevo.live.lobby

import java.util.LinkedHashMap

class Node<A, B> (parent: Node<A, B>?, nodeData: A, nodeInfo: B? = null, hasSubNodes: Boolean = true) {
    val parent: Node<A, B>?

    val nodeData: A

    var nodeInfo: B? = null

    internal val subNodes: LinkedHashMap<Long, Node<A, B>>?

    init {
        this.parent = parent
        this.nodeData = nodeData
        this.nodeInfo = nodeInfo
        subNodes = if (hasSubNodes) LinkedHashMap<Long, Node<A, B>>() else null
    }

    fun getSubNode(id: Long): Node<A, B>? {
        checkIfHasSubnodes()
        return subNodes!![id]
    }

    fun addSubNode(id: Long, node: Node<A, B>) {
        checkIfHasSubnodes()
        subNodes!![id] = node
    }

    internal fun checkIfHasSubnodes() {
        if (!hasSubNodes()) {
            throw IllegalStateException("This node has no subnodes")
        }
    }

    private fun hasSubNodes(): Boolean {
        return subNodes != null
    }

    fun isRootNode(): Boolean {
        return parent == null
    }
}

/*
 * Parses a textbook's knowledge points into two views. checkList is a flat list of already marked
 * points, each tagged with the material and version ids it came from. treeList is a three-level
 * tree: TreeListBean chapters hold ChildrenBean entries, which hold ParagraphBean leaves, and each
 * node has its own id, name and checkState. The TreeDataType annotations tie the top and bottom
 * levels to KnowledgeChapterGroup and KnowledgeLeafItem for the tree recycler view. Every nested
 * type is Serializable, so the whole DataBean can travel as one object graph.
 */
package com.fenvolio.im.v3.bean;

import com.example.test.treerecyclerview.annotation.TreeDataType;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v3.answer.refactor.knowledge.KnowledgeChapterGroup;
import com.fenvolio.im.v3.answer.refactor.knowledge.KnowledgeLeafItem;
import java.io.Serializable;
import java.util.List;

/**
 * The knowledge point tree of a textbook and the points the student has marked.
 */
public class KnowlodgePointBean extends SuperBean {
    /**
     * There is no setter; getData returns the parsed object, or null if parsing left it empty.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Java serialization writes the lists along with their elements, which works only while the
     * runtime list implementations are serializable as well.
     */
    public static class DataBean implements Serializable {
        /**
         * Flat list that holds no parent links, so finding a point's place in treeList means
         * matching by id.
         */
        private List<CheckListBean> checkList;
        private List<TreeListBean> treeList;

        public List<CheckListBean> getCheckList() {
            return checkList;
        }

        public List<TreeListBean> getTreeList() {
            return treeList;
        }

        /**
         * A checked knowledge point with the textbook it belongs to.
         */
        public static class CheckListBean implements Serializable {
            private long id;
            private String name;
            private long materialId;
            private long versionId;
            /**
             * add takes no constructor argument, so it starts false for entries built in code and
             * changes only through setAdd.
             */
            private boolean add;

            /**
             * Lets code build an entry with the same shape as a parsed one; materialId and
             * versionId should match the textbook the point was picked from.
             */
            public CheckListBean(long id, String name, long materialId, long versionId) {
                this.id = id;
                this.name = name;
                this.materialId = materialId;
                this.versionId = versionId;
            }

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public long getMaterialId() {
                return materialId;
            }

            public long getVersionId() {
                return versionId;
            }

            public boolean isAdd() {
                return add;
            }

            public void setAdd(boolean add) {
                this.add = add;
            }
        }

        /**
         * A chapter of the knowledge point tree.
         */
        @TreeDataType(iClass = KnowledgeChapterGroup.class)
        public static class TreeListBean implements Serializable {
            private long id;
            private String name;
            /**
             * checkState has a plain setter at every level, so checking a chapter, child or leaf
             * changes only that node; nothing here passes a change up or down the tree.
             */
            private boolean checkState;
            private List<ChildrenBean> children;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isCheckState() {
                return checkState;
            }

            public void setCheckState(boolean checkState) {
                this.checkState = checkState;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * Middle level of the tree; unlike the chapter and leaf levels, it has no TreeDataType
             * annotation.
             */
            public static class ChildrenBean implements Serializable {
                private long id;
                private String name;
                private boolean checkState;
                /**
                 * This level's children field holds ParagraphBean leaves, while the chapter's
                 * field of the same name holds ChildrenBean entries.
                 */
                private List<ParagraphBean> children;

                public long getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public boolean isCheckState() {
                    return checkState;
                }

                public void setCheckState(boolean checkState) {
                    this.checkState = checkState;
                }

                public List<ParagraphBean> getChildren() {
                    return children;
                }

                /**
                 * Leaf level, bound to KnowledgeLeafItem; it has no children list, so the tree
                 * always stops here at depth three.
                 */
                @TreeDataType(iClass = KnowledgeLeafItem.class)
                public static class ParagraphBean implements Serializable {
                    private long id;
                    private String name;
                    private boolean checkState;

                    public long getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public boolean isCheckState() {
                        return checkState;
                    }

                    public void setCheckState(boolean checkState) {
                        this.checkState = checkState;
                    }
                }
            }
        }
    }
}
